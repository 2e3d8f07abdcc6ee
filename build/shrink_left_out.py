#!/usr/bin/env python3
"""Recomputes left-out.txt: starts from an empty list and, while the compile fails, adds each file that an
error names, until `mvn compile` passes (own classes of earlier rounds are deleted before each). Run from the checkout after a change that may let files compile:
    python3 build/shrink_left_out.py            (-o: Maven offline, once the dependencies are downloaded)
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "left-out.txt")
ERROR = re.compile(r"\[ERROR\] (?:file://)?" + re.escape(os.path.join(ROOT, "target", "src")) + r"/([^:\s]+\.(?:kt|java))")


def remove_own_classes():
    """Deletes what earlier rounds compiled into target/classes, so that a left-out file can't be seen there."""
    classes = os.path.join(ROOT, "target", "classes")
    stamps = os.path.join(ROOT, "target", "aar-stamps")
    if not os.path.isdir(stamps):
        return
    keep = set()
    for name in os.listdir(stamps):
        if not name.startswith("androidx.test."):
            keep.update(line.strip() for line in open(os.path.join(stamps, name)))
    for d, _, files in os.walk(classes):
        for f in files:
            full = os.path.join(d, f)
            if os.path.relpath(full, classes) not in keep:
                os.remove(full)


def main():
    offline = ["-o"] if "-o" in sys.argv else []
    listed = set()
    open(LIST, "w").close()
    for round_ in range(100):
        remove_own_classes()
        p = subprocess.run(["mvn", "-q", "-B"] + offline + ["compile"], cwd=ROOT, capture_output=True, text=True)
        if p.returncode == 0:
            print("compiles with %d files left out" % len(listed))
            return
        named = set(ERROR.findall(p.stdout + p.stderr))
        if not named:
            sys.stdout.write(p.stdout[-4000:] + p.stderr[-4000:])
            sys.exit("the compile fails with no file named")
        for rel in named:
            path = "src/main/java/" + rel
            listed.add(path if os.path.exists(os.path.join(ROOT, path)) else "stubs/" + rel)
        with open(LIST, "w") as f:
            f.write("".join(x + "\n" for x in sorted(listed)))
        print("round %d: %d more, %d left out" % (round_, len(named), len(listed)), flush=True)
    sys.exit("no fixed point")


if __name__ == "__main__":
    main()
