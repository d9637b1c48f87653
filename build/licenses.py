#!/usr/bin/env python3
# Writes the app's software licences asset (artifacts.json, read by ui.license.SoftwareLicensesActivity):
# each dependency of pom.xml that ships in the app (not test or provided scope), with its name and the
# licences that its POM (or a parent POM) declares, read from the local Maven repository.
import json, os, re, sys
import xml.etree.ElementTree as ET

NS = {"m": "http://maven.apache.org/POM/4.0.0"}
REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))

def text(node, path):
    found = node.find(path, NS) if node is not None else None
    return found.text.strip() if found is not None and found.text else ""

def read_pom(group, artifact, version):
    path = os.path.join(REPO, *group.split("."), artifact, version, f"{artifact}-{version}.pom")
    try:
        return ET.parse(path).getroot()
    except (OSError, ET.ParseError):
        return None

def licenses(pom, depth=0):
    if pom is None or depth > 5:
        return []
    found = [{"name": text(l, "m:name"), "url": text(l, "m:url")} for l in pom.findall("m:licenses/m:license", NS)]
    parent = pom.find("m:parent", NS)
    if found or parent is None:
        return found
    return licenses(read_pom(text(parent, "m:groupId"), text(parent, "m:artifactId"), text(parent, "m:version")), depth + 1)

project = ET.parse(sys.argv[1]).getroot()
props = {p.tag.split("}")[1]: p.text for p in project.find("m:properties", NS)}
artifacts = []
for dep in project.findall("m:dependencies/m:dependency", NS):
    if text(dep, "m:scope") in ("test", "provided"):
        continue
    group, artifact = text(dep, "m:groupId"), text(dep, "m:artifactId")
    version = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), ""), text(dep, "m:version"))
    pom = read_pom(group, artifact, version)
    artifacts.append({"groupId": group, "artifactId": artifact, "version": version,
                      "name": text(pom, "m:name"), "unknownLicenses": licenses(pom)})
os.makedirs(os.path.dirname(sys.argv[2]), exist_ok=True)
with open(sys.argv[2], "w") as out:
    json.dump(artifacts, out, indent=1)
