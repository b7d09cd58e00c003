#!/usr/bin/env python3
"""The Android steps of the Maven build (see ../shared/BUILD.md), run in generate-sources:
AAR classes onto the class paths, Debian's aapt over src/main/res with the AARs' res/ as overlays,
library R classes, R.java compared with aapt's R.txt, and Robolectric's test_config.properties.
usage: android.py TARGET_DIR          the build step
       android.py TARGET_DIR --check  aapt and the R.java comparison only, into a scratch folder
"""
import os, re, shutil, subprocess, sys, zipfile

TARGET = os.path.abspath(sys.argv[1])
CHECK = '--check' in sys.argv
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
APP_R = os.path.join(BASE, 'src/main/java/com/welrilin/minepapi/R.java')
PACKAGE = 'com.welrilin.minepapi'


def listed(name):
    path = os.path.join(TARGET, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def unpack_aars(aars, classes_dir, res_root):
    """Extracts classes.jar and libs/*.jar into classes_dir; copies res/ (rewritten for aapt v1)."""
    unpacked = []
    for index, aar in enumerate(aars):
        name = '%03d-%s' % (index, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar = os.path.join(TARGET, 'aar-jars', name + '-' + os.path.basename(entry))
                    os.makedirs(os.path.dirname(jar), exist_ok=True)
                    with open(jar, 'wb') as out:
                        out.write(z.read(entry))
                    with zipfile.ZipFile(jar) as classes:
                        for member in classes.namelist():
                            if member.endswith('.class') and not member.startswith('META-INF/'):
                                classes.extract(member, classes_dir)
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1)
            symbols = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
            res_entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
            res_dir = None
            if res_root and res_entries:
                res_dir = os.path.join(res_root, name)
                for entry in res_entries:
                    path = os.path.join(res_dir, entry[4:])
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith('.xml'):
                        data = rewrite(entry, data.decode('utf-8')).encode('utf-8')
                    with open(path, 'wb') as out:
                        out.write(data)
        unpacked.append((package, symbols, res_dir))
    return unpacked


def rewrite(entry, text):
    """aapt2-only syntax that aapt v1 refuses, written the old way (same meaning)."""
    if entry.split('/')[1].startswith('values'):
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', text)
        return re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    return text.replace('="@id/', '="@+id/')


def run_aapt(res_dirs, out_dir):
    os.makedirs(os.path.join(out_dir, 'java'), exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '--min-sdk-version', '21', '--target-sdk-version', '34', '-M', MANIFEST, '-I', FRAMEWORK,
               '-S', APP_RES]
    for res in res_dirs:
        command += ['-S', res]
    command += ['-J', os.path.join(out_dir, 'java'), '--output-text-symbols', out_dir,
                '-F', os.path.join(out_dir, 'app.ap_')]
    result = subprocess.run(command, capture_output=True, text=True)
    sys.stderr.write(result.stderr)
    if result.returncode != 0:
        sys.exit('aapt failed (exit %d)' % result.returncode)
    return parse_symbols(open(os.path.join(out_dir, 'R.txt')).read())


def parse_symbols(text):
    """R.txt lines: 'int type name value' or 'int[] styleable name { a, b }'."""
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def compare_app_r(symbols):
    """Every int of R.java must have aapt's value; names with no resource yet are listed."""
    text = open(APP_R).read()
    differ, absent = [], []
    for kind, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        for name, value in re.findall(r'public static final int (\w+) = (-?(?:0x)?[0-9a-fA-F]+);', body):
            ours = int(value, 0)
            found = symbols.get((kind, name))
            if found is None:
                absent.append('%s.%s' % (kind, name))
            elif int(found[1], 0) != ours:
                differ.append('R.%s.%s: R.java %d, aapt %d' % (kind, name, ours, int(found[1], 0)))
    if absent:
        print('R.java names with no resource yet (%d): %s' % (len(absent), ' '.join(absent)))
    if differ:
        sys.exit('R.java ids differ from aapt:\n' + '\n'.join(differ))


def write_library_r(unpacked, symbols, out_dir):
    """An R class per AAR package with that AAR's symbols at the values aapt gave them."""
    per_package = {}
    for package, lib_symbols, _ in unpacked:
        if package != PACKAGE:
            per_package.setdefault(package, set()).update(parse_symbols(lib_symbols).keys())
    for package, keys in per_package.items():
        classes = {}
        for kind, name in sorted(keys):
            if (kind, name) in symbols:
                java_type, value = symbols[(kind, name)]
                if java_type == 'int[]':
                    line = 'public static final int[] %s = %s;' % (name, value)
                else:
                    line = 'public static final int %s = %s;' % (name, value)
                classes.setdefault(kind, []).append(line)
        lines = ['package %s;' % package, 'public final class R {']
        for kind, fields in sorted(classes.items()):
            lines.append('  public static final class %s {' % kind)
            lines += ['    ' + field for field in fields]
            lines.append('  }')
        lines.append('}')
        path = os.path.join(out_dir, package.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as out:
            out.write('\n'.join(lines) + '\n')


def main():
    main_aars = listed('aars.txt')
    test_aars = [a for a in listed('test-aars.txt') if a not in main_aars]
    res_root = os.path.join(TARGET, 'aar-res')
    if CHECK:
        res_dirs = sorted(os.path.join(res_root, d) for d in os.listdir(res_root))
        symbols = run_aapt(res_dirs, os.path.join(TARGET, 'aapt-check'))
        compare_app_r(symbols)
        print('aapt check passed')
        return
    shutil.rmtree(res_root, ignore_errors=True)
    unpacked = unpack_aars(main_aars, os.path.join(TARGET, 'classes'), res_root)
    unpack_aars(test_aars, os.path.join(TARGET, 'test-classes'), None)
    res_dirs = [res for _, _, res in unpacked if res]
    symbols = run_aapt(res_dirs, os.path.join(TARGET, 'aapt'))
    compare_app_r(symbols)
    write_library_r(unpacked, symbols, os.path.join(TARGET, 'generated-sources/r'))
    config = os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as out:
        out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                  % (MANIFEST, os.path.join(TARGET, 'aapt/app.ap_'), PACKAGE))
    jars = listed('jars.txt') + [os.path.join(TARGET, 'aar-jars', j) for j in sorted(os.listdir(os.path.join(TARGET, 'aar-jars')))]
    with open(os.path.join(TARGET, 'cp.txt'), 'w') as out:
        out.write(os.pathsep.join(jars))
    with open(os.path.join(TARGET, 'aapt-check.sh'), 'w') as out:
        out.write('python3 %s %s --check\n' % (os.path.abspath(__file__), TARGET))


main()
