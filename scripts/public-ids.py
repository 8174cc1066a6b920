#!/usr/bin/env python3
"""Writes a public.xml that pins each resource whose number a numeric id class of the code holds.

Usage: public-ids.py SRC_DIR R_TXT OUT_XML RES_DIR...
The code names many resources by number (CardsViewIds, StringIds, sdk.finance's R$id, ...), all from
one app-wide table: the type is the number's type byte. Each (type, name) that the resources define
(R_TXT: aapt's text symbols) is pinned to the number that the code holds for it, so both ways of
naming a resource agree. Numbers that two names claim keep the first; the rest are reported.
"""
import collections, os, re, sys

# a constant's initialiser, or an assignment in a static block
CONST = re.compile(r"\b(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\s*;")
# styleable arrays of attr numbers, and the index constants naming their attrs
ARRAY = re.compile(r"int\s*\[\]\s*(\w+)\s*=\s*\{([^}]*)\}")
INDEX = re.compile(r"static\s+final\s+int\s+(\w+)\s*=\s*(\d+)\s*;")
STYLE = re.compile(r"<style\s+name=\"([^\"]+)\"")
HINTS = [("styleable", None), ("string", "string"), ("style", "style"), ("layout", "layout"),
         ("drawable", "drawable"), ("color", "color"), ("viewid", "id"), ("idres", "id"), ("resid", "id"),
         ("$id", "id"), ("dimen", "dimen"), ("integer", "integer"), ("menu", "menu"), ("anim", "anim"),
         ("raw", "raw"), ("array", "array"), ("bool", "bool"), ("attr", "attr"), ("xml", "xml")]


def hint(path):
    if path.endswith("#attr"):
        return "attr"
    name = os.path.basename(path)[:-5].lower()
    for key, kind in HINTS:
        if key in name:
            return kind
    return None


def main(src, rtxt, out, *res_dirs):
    found = []  # (file, name, number)
    for dp, dn, fn in os.walk(src):
        for f in fn:
            if f.endswith(".java"):
                path = os.path.join(dp, f)
                text = open(path, encoding="utf-8", errors="replace").read()
                for name, num in CONST.findall(text):
                    found.append((path, name, int(num, 16) if num.startswith("0x") else int(num)))
                for array, body in ARRAY.findall(text):
                    nums = [int(n, 16) for n in re.findall(r"0x7f01[0-9a-fA-F]{4}", body)]
                    for name, index in INDEX.findall(text):
                        if name.startswith(array + "_") and int(index) < len(nums):
                            found.append((path + "#attr", name[len(array) + 1:], nums[int(index)]))
    votes = collections.defaultdict(collections.Counter)
    for path, name, num in found:
        kind = hint(path)
        if kind:
            votes[(num >> 16) & 0xff][kind] += 1
    types = {b: c.most_common(1)[0][0] for b, c in votes.items()}

    defined = set()
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3 and parts[0] == "int":
            defined.add((parts[1], parts[2]))

    styles = {}  # R names a style with dots turned into underscores; public.xml wants its own name
    for res in res_dirs:
        for dp, dn, fn in os.walk(res):
            for f in fn:
                if f.endswith(".xml") and "values" in os.path.basename(dp):
                    for style in STYLE.findall(open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()):
                        styles[style.replace(".", "_")] = style
    pins, taken, late = {}, {}, []
    for path, name, num in found:
        kind = types.get((num >> 16) & 0xff)
        if kind is None:
            continue
        if (kind, name) not in defined:
            late.append((path, name, num))
            continue
        key = (kind, name)
        if key in pins:
            if pins[key] != num:
                print("public-ids: %s/%s is 0x%08x here and 0x%08x in %s" % (kind, name, pins[key], num, path),
                      file=sys.stderr)
            continue
        if num in taken:
            print("public-ids: 0x%08x is both %s/%s and %s (%s)" % (num, kind, taken[num], name, path),
                  file=sys.stderr)
            continue
        pins[key] = num
        taken[num] = name
    # a holder may name a resource under another type (plurals in StringIds, an animator in ResBool):
    # pin it under the one type that defines the name, where that type's byte is free for it
    bytes_of = collections.defaultdict(set)
    for (kind, name), num in pins.items():
        bytes_of[kind].add((num >> 16) & 0xff)
    for path, name, num in late:
        kinds = [k for k, n in defined if n == name and k not in ("id", "attr", "styleable")]
        if len(kinds) != 1 or num in taken or (kinds[0], name) in pins:
            continue
        b = (num >> 16) & 0xff
        if bytes_of[kinds[0]] - {b} or any(b in bs for k, bs in bytes_of.items() if k != kinds[0]):
            continue
        pins[(kinds[0], name)] = num
        taken[num] = name
        bytes_of[kinds[0]].add(b)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), num in sorted(pins.items(), key=lambda kv: kv[1]):
            if kind == "style":
                name = styles.get(name, name)
            if kind == "id":  # aapt wants a public id defined in values, not only by @+id
                f.write('    <item type="id" name="%s" />\n' % name)
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, num))
        f.write("</resources>\n")


if __name__ == "__main__":
    main(*sys.argv[1:])
