#!/usr/bin/env python3
"""Makes an AAR's res readable to Debian's aapt (Android 10): drops android:lStar and folders for
API 30+, writes <id name> as <item type="id">, puts Material's <macro> values in place of @macro/
references, writes a dimen without unit as a float, drops the format of android:translationX/Y/Z that constraintlayout declares twice,
writes a percent dimen as a fraction, and lets an @id/ reference declare its id."""
import os, re, sys, shutil
res = sys.argv[1]
for d in os.listdir(res):
    if re.search(r"-v(3\d)\b", d): shutil.rmtree(os.path.join(res, d))
macros = {}
files = []
for dp, _, fs in os.walk(res):
    for f in fs:
        if f.endswith(".xml"): files.append(os.path.join(dp, f))
for p in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
        macros[m.group(1)] = m.group(2)
for p in files:
    t = open(p, encoding="utf-8").read(); o = t
    t = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', "", t)
    t = re.sub(r' android:lStar="[^"]*"', "", t)
    t = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', "", t)
    t = t.replace("<id name=", '<item type="id" name=')
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
    t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<attr format="[^"]*" (name="android:translation[XYZ]")', r"<attr \1", t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+)</dimen>', r'<item type="dimen" format="float" name="\1">\2</item>', t)
    t = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>', r'<item type="dimen" format="fraction" name="\1">\2%</item>', t)
    if "/layout" in p: t = re.sub(r'"@id/', '"@+id/', t)
    if t != o: open(p, "w", encoding="utf-8").write(t)
