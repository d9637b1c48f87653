#!/bin/sh
# Prepares the build: copies the sources that the build takes (src/main/java and the stand-ins in
# stubs/src, less build/excluded.txt)
# to target/src, unpacks the AARs copied to target/aar (classes onto the class path, res through
# Debian's aapt into R classes and a resource apk), and writes Robolectric's test_config.properties.
set -e
B=$1; BASE=$2; PKG=$3
rm -rf "$B/src"; mkdir -p "$B/src"
cp -r "$BASE/src/main/java/." "$B/src/"
[ -d "$BASE/stubs/src" ] && cp -r "$BASE/stubs/src/." "$B/src/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${EXCLUDED_LIST:-$BASE/build/excluded.txt}" | grep -v '^$' | (cd "$B/src" && xargs -r rm -rf)
cd "$B/aar"
S=""; P=""
for a in *.aar; do
  n=${a%.aar}
  if [ ! -d "x/$n" ]; then
    mkdir -p "x/$n"; unzip -qo "$a" -d "x/$n"
    [ -f "x/$n/classes.jar" ] && unzip -qo "x/$n/classes.jar" -d "$B/classes" -x META-INF/MANIFEST.MF 2>/dev/null || true
    [ -d "x/$n/res" ] && python3 "$BASE/build/fix-aar-res.py" "x/$n/res"
  fi
  if [ -d "x/$n/res" ] && [ -n "$(ls "x/$n/res")" ]; then
    S="$S -S x/$n/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "x/$n/AndroidManifest.xml" | head -1)"
  fi
done
# R packages that the app's own code imports or uses unqualified
P="$P:$(tr '\n' ':' < "$BASE/build/r-packages.txt")"
# The merged manifest: the application class stays unnamed while its source is left out of the
# build (Robolectric can't start an Application class that isn't there).
M="$B/AndroidManifest.xml"; cp "$BASE/src/main/AndroidManifest.xml" "$M"
APP=$(sed -n 's/.*<application[^>]*android:name="\([^"]*\)".*/\1/p' "$M" | head -1)
if [ -n "$APP" ] && ! ls "$B/src/$(echo "$APP" | tr . /)".* >/dev/null 2>&1; then
  sed -i "s|<application android:name=\"$APP\"|<application|" "$M"
fi
mkdir -p "$B/generated-sources/r"
# The assets: the software licences list (artifacts.json) from the POMs of the app's dependencies.
rm -rf "$B/assets"; python3 "$BASE/build/licenses.py" "$BASE/pom.xml" "$B/assets/artifacts.json"
aapt package -f -m --auto-add-overlay -M "$M" -S "$BASE/src/main/res" -A "$B/assets" $S \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "${P#:}"
# AndroidX core reads a colour state list's android:lStar by its styleable index, which this aapt (no
# lStar before Android 12) doesn't write: the index names the styleable's own lStar attribute instead.
find "$B/generated-sources/r" -name R.java | xargs sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
mkdir -p "$B/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$M" "$B/resources.ap_" "$PKG" > "$B/test-classes/com/android/tools/test_config.properties"
