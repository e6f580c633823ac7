#!/usr/bin/env python3
"""Finds the first-commit sources that compile and writes the rest into the pom's compiler
excludes and README's left-out list, each with the first reason javac gives.

Run from the project root: python3 build/update-excludes.py [--check] [build-folder]
It runs Maven once (generate-sources, the class path) into the build folder (default target),
then compiles src/main/java, stubs/lib, stubs/server and R with javac, dropping every file that
has an error until the rest compiles. New files must compile: the script prints the errors of
any that does not and exits 1 without writing. --check writes nothing in the project: it lists
the left-out files, with why, in <build-folder>/left-out.txt."""
import os, re, subprocess, sys

args = [a for a in sys.argv[1:] if a != '--check']
check = len(args) != len(sys.argv) - 1
build = os.path.abspath(args[0] if args else 'target')
roots = ['src/main/java', 'stubs/lib', 'stubs/server', os.path.join(build, 'generated-sources/r')]
subprocess.run(['mvn', '-B', '-q', '-Dbuild.dir=' + build, 'generate-sources', 'dependency:build-classpath',
                '-Dmdep.outputFile=' + build + '/classpath.txt'], check=True)
jars = [p for p in open(build + '/classpath.txt').read().strip().split(':') if p.endswith('.jar')]
classpath = ':'.join(jars + [build + '/classes'])

first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
first_files = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', first], capture_output=True,
                                 text=True).stdout.split())
sources = sorted(os.path.join(d, f) for r in roots if os.path.isdir(r) for d, _, fs in os.walk(r)
                 for f in fs if f.endswith('.java'))
included = set(sources)
why, errors = {}, {}
out = build + '/excludes-check'
os.makedirs(out, exist_ok=True)
while True:
    open(build + '/excludes-sources.txt', 'w').write('\n'.join(sorted(included)))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
                        '-Xmaxerrs', '100000', '-implicit:none', '-cp', classpath, '-d', out,
                        '@' + build + '/excludes-sources.txt'], capture_output=True, text=True)
    lines = r.stderr.splitlines()
    failed = set()
    for i, line in enumerate(lines):
        m = re.match(r'^(\S+\.java):\d+: error: (.*)$', line)
        if not m:
            continue
        path = m.group(1)
        failed.add(path)
        if path in why and path not in errors:
            continue
        block = [line]
        for follow in lines[i + 1:]:
            if re.match(r'^\S+\.java:\d+: ', follow) or re.match(r'^\d+ errors?$', follow):
                break
            block.append(follow)
        errors.setdefault(path, []).extend(block)
        if path not in why:
            reason = m.group(2)
            for follow in block[1:4]:
                s = re.match(r'\s*symbol:\s+(?:class|variable|method)\s+(.*)$', follow)
                if s:
                    reason = 'needs ' + s.group(1).strip()
                    break
            p = re.match(r'package (\S+) does not exist', reason)
            why[path] = 'needs ' + p.group(1) if p else reason
    for path in failed:
        errors.pop(path, None) if path in why and False else None
    if not failed:
        if r.returncode != 0:
            sys.exit(r.stderr)
        break
    included -= failed
    errors = {p: e for p, e in errors.items() if p in failed or p not in first_files}

excluded = sorted(set(sources) - included)
own = [p for p in excluded if p not in first_files]
for p in own:
    print('\n'.join(errors.get(p, [p + ': ' + why.get(p, '?')])))
if own and not check:
    sys.exit('%d new files do not compile' % len(own))
listing = ''.join('- `%s`: %s\n' % (p[len('src/main/java/'):], why[p].replace('|', '\\|')) for p in excluded)
summary = 'compiled %d first-commit files; left out %d' % (len([p for p in included if p in first_files]),
                                                          len(excluded))
if check:
    open(build + '/left-out.txt', 'w').write(listing)
    sys.exit(print(summary + ('; %d new files do not compile' % len(own) if own else '')))
pom = open('pom.xml').read()
block = ''.join('            <exclude>%s</exclude>\n' % p[len('src/main/java/'):] for p in excluded)
pom = re.sub(r'(<!-- excludes:begin -->\n).*?(\s*<!-- excludes:end -->)',
             lambda m: m.group(1) + block.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
readme = open('README.md').read()
readme = re.sub(r'(<!-- left-out:begin -->\n).*?(<!-- left-out:end -->)',
                lambda m: m.group(1) + listing + m.group(2), readme, flags=re.S)
open('README.md', 'w').write(readme)
print(summary)
