#!/usr/bin/env python3
"""Recomputes build/excluded.txt: starts from every file of src/main/java (less the entries
marked 'keep', which are left out by hand), compiles, and leaves out each file that the
compilers reject, with its first error as the reason, until the build compiles.
Usage: python3 build/update-excluded.py [extra mvn args]"""
import re, subprocess, sys, os
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
listf = "build/excluded.txt"
keep = [l for l in open(listf).read().splitlines() if "# keep" in l]
out = {}
def write():
    with open(listf, "w") as f:
        f.write("# Files of src/main/java left out of the build, each with its reason.\n"
                "# Lines marked 'keep' are left out by hand; the others are written by build/update-excluded.py:\n"
                "# the first error that the compiler gave for the file.\n")
        for l in keep: f.write(l + "\n")
        for p in sorted(out): f.write(f"{p}  # {out[p]}\n")
write()
src = os.path.join(root, "target/src/")
kt = re.compile(r"^\[ERROR\] (?:e: )?file://(\S+?\.(?:kt|java)):\d+:\d+ (.*)$")
jv = re.compile(r"^\[ERROR\] (\S+?\.java):\[\d+,\d+\] (.*)$")
for it in range(60):
    r = subprocess.run(["mvn", "-o", "-B", "-q", "compile", *sys.argv[1:]], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open("target/update-excluded.log", "w").write(log)
    if r.returncode == 0:
        print(f"compiles; {len(out)} files left out"); break
    found = {}
    lines = log.splitlines()
    for i, l in enumerate(lines):
        m = kt.match(l) or jv.match(l)
        if not m or not m.group(1).startswith(src): continue
        p = m.group(1)[len(src):]
        msg = m.group(2).strip()
        if msg.startswith("cannot find symbol") and i + 1 < len(lines):
            msg = "missing " + lines[i + 1].replace("[ERROR]", "").strip()
        found.setdefault(p, msg[:160])
    if not found:
        print(log[-4000:]); sys.exit("build fails with no file to leave out")
    out.update(found)
    print(f"round {it}: {len(found)} more left out, {len(out)} in all", flush=True)
    write()
