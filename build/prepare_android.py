#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java, less the files on left-out.txt, and stubs/ into target/src (the compilers' source root).
2. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (androidx.test AARs into target/test-classes).
3. Has Debian's aapt make the app's R class and the resource apk that Robolectric reads, from src/main/res first,
   then the AARs' resources (on a copy, mended where aapt v1 or the API 29 framework-res.apk rejects them).
4. Writes an R class for each AAR's package, extending the app's R classes (same ids, small sources).
5. Writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(T, "src")
R_PACKAGE = "com.vaimoo.barisharing"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")


def left_out():
    path = os.path.join(ROOT, "left-out.txt")
    out = set()
    if os.path.exists(path):
        for line in open(path):
            line = line.split("#")[0].strip()
            if line:
                out.add(line)
    return out


def sync_sources():
    skip = left_out()
    wanted = {}
    java = os.path.join(ROOT, "src/main/java")
    for base, rel_root in ((java, "src/main/java"), (os.path.join(ROOT, "stubs"), "stubs")):
        for d, _, files in os.walk(base):
            for f in files:
                full = os.path.join(d, f)
                rel = os.path.relpath(full, base)
                if os.path.join(rel_root, rel) in skip:
                    continue
                wanted[rel] = full
    os.makedirs(SRC, exist_ok=True)
    for d, _, files in os.walk(SRC):
        for f in files:
            full = os.path.join(d, f)
            rel = os.path.relpath(full, SRC)
            if rel not in wanted and f != "R.java":
                os.remove(full)
    for rel, full in wanted.items():
        dst = os.path.join(SRC, rel)
        st = os.stat(full)
        if os.path.exists(dst):
            dt = os.stat(dst)
            if dt.st_size == st.st_size and int(dt.st_mtime) == int(st.st_mtime):
                continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(full, dst)


def extract_jar(data, dest, written):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith("/") or n == "module-info.class" or n.endswith("/module-info.class"):
                continue
            if n.startswith("META-INF/") and (n.endswith(".MF") or n.endswith(".SF") or n.endswith(".RSA")):
                continue
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(z.read(n))
            written.append(n)


def unpack_aars():
    """Returns [(aar name, package, res dir or None)] for the main AARs."""
    aars = os.path.join(T, "aars")
    stamps = os.path.join(T, "aar-stamps")
    os.makedirs(stamps, exist_ok=True)
    result = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        test_only = name.startswith("androidx.test.")
        dest = os.path.join(T, "test-classes" if test_only else "classes")
        stamp = os.path.join(stamps, name)
        res_dir = os.path.join(T, "aar-res", name[:-4])
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            names = z.namelist()
            if not os.path.exists(stamp):
                written = []
                for n in names:
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        extract_jar(z.read(n), dest, written)
                if os.path.exists(res_dir):
                    shutil.rmtree(res_dir)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        target = os.path.join(res_dir, n)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, "wb") as f:
                            f.write(z.read(n))
                if os.path.isdir(os.path.join(res_dir, "res")):
                    mend_resources(os.path.join(res_dir, "res"))
                with open(stamp, "w") as f:  # what it put into target/classes, one path a line
                    f.write("".join(w + "\n" for w in written))
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        has_res = os.path.isdir(os.path.join(res_dir, "res"))
        if not test_only:
            result.append((name, package, os.path.join(res_dir, "res") if has_res else None))
    return result


NEWER_FOLDER = re.compile(r"-v(\d+)$")


def framework_names():
    """{type: names} of the framework resources that Debian's framework-res.apk (API 29) holds."""
    out = {}
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    for kind, name in re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z_0-9.]+):", dump):
        out.setdefault(kind, set()).add(name)
    return out


known = {}


def unknown_ref(value):
    m = re.match(r"\s*[@?]android:(?:attr/)?([a-z]+/)?([A-Za-z_0-9.]+)\s*$", value)
    if not m:
        return False
    kind = (m.group(1) or "attr/")[:-1]
    return m.group(2) not in known.get(kind, ())


def mend_resources(res):
    """Mends a copy of an AAR's res/ where aapt v1 or the API 29 framework-res.apk refuses it."""
    for folder in list(os.listdir(res)):
        m = NEWER_FOLDER.search(folder)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = text
            if macros:
                for _ in range(3):
                    new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            if folder.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
                new = mend_styleables(new)
                new = re.sub(r'\s*<item name="android:([A-Za-z_0-9]+)"[^>]*>[^<]*</item>',
                             lambda m: m.group(0) if m.group(1) in known["attr"] else "", new)
                new = re.sub(r'\s*<(item|color)\b[^>]*>([^<]*)</(?:item|color)>',
                             lambda m: "" if unknown_ref(m.group(2)) else m.group(0), new)
            else:
                new = re.sub(r'\s+android:([A-Za-z_0-9]+)="([^"]*)"',
                             lambda m: "" if m.group(1) not in known["attr"] or unknown_ref(m.group(2)) else m.group(0), new)
                new = mend_ids(new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def mend_styleables(text):
    def one(m):
        body = m.group(0)
        seen = set()

        def attr(a):
            name = a.group(1)
            if name.startswith("android:") and name[8:] not in known["attr"]:
                # Library classes still read R.styleable.<S>_android_<attr>: run_aapt makes it an alias
                # of the same-named attr of the app's own namespace, which the styleable also holds.
                styleable = re.search(r'name="(\w+)"', body).group(1)
                open(os.path.join(T, "dropped-attrs.txt"), "a").write("%s_android_%s %s_%s\n" % (
                    styleable, name[8:], styleable, name[8:]))
                return ""
            if name in seen:
                return ""
            seen.add(name)
            if name.startswith("android:"):
                return re.sub(r'\s+format="[^"]*"', "", a.group(0))
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, body, flags=re.S)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", one, text, flags=re.S)


def mend_ids(text):
    declared = set(re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
    first = {}
    for m in re.finditer(r'@\+?id/([A-Za-z0-9_]+)', text):
        first.setdefault(m.group(1), m.group(0))
    for name, ref in first.items():
        if ref == "@id/" + name and name in declared:
            text = text.replace('"@id/%s"' % name, '"@+id/%s"' % name, 1)
    return text


def run_aapt(aars):
    gen = os.path.join(T, "generated-r")
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    app_res = os.path.join(ROOT, "src/main/res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for _, _, res in aars:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("aapt failed")
    app_r = os.path.join(gen, *R_PACKAGE.split("."), "R.java")
    text = open(app_r).read()
    text = text.replace("public static final class", "public static class")
    dropped = os.path.join(T, "dropped-attrs.txt")
    aliases = sorted(set(open(dropped).read().split("\n"))) if os.path.exists(dropped) else []
    for alias, local in (line.split() for line in aliases if line):
        value = re.search(r"int %s = (\d+);" % local, text)
        if value:
            text = re.sub(r"(public static class styleable \{\n)",
                          r"\1        public static final int %s = %s;\n" % (alias, value.group(1)), text)
    write_if_changed(os.path.join(SRC, *R_PACKAGE.split("."), "R.java"), text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in sorted({p for _, p, res in aars if res} - {R_PACKAGE}):
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (k, R_PACKAGE, k) for k in kinds)
        write_if_changed(os.path.join(SRC, *package.split("."), "R.java"),
                         "package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def write_if_changed(path, text):
    if os.path.exists(path) and open(path).read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(text)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % R_PACKAGE)


if __name__ == "__main__":
    sync_sources()
    known.update(framework_names())
    aars = unpack_aars()
    run_aapt(aars)
    test_config()
