"""Swaps two type ids of the app's package (0x7f) in a packaged resource APK, in place.

Usage: swap-res-types.py APK TYPE_A TYPE_B
Rewrites resources.arsc (type and type-spec chunk ids, the order of the type names, and every reference
to either type in values, bag parents and bag keys) and every binary XML file (attribute resource map and
typed attribute values).
"""
import struct
import sys
import zipfile

REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(res_id, a, b):
    if res_id >> 24 != 0x7f:
        return res_id
    t = (res_id >> 16) & 0xff
    if t == a:
        return (res_id & 0xff00ffff) | (b << 16)
    if t == b:
        return (res_id & 0xff00ffff) | (a << 16)
    return res_id


def swap_at(buf, off, a, b):
    struct.pack_into("<I", buf, off, swap_id(struct.unpack_from("<I", buf, off)[0], a, b))


def swap_value(buf, off, a, b):
    # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REFERENCE_TYPES:
        swap_at(buf, off + 4, a, b)


def fix_type_chunk(buf, start, a, b):
    header_size, = struct.unpack_from("<H", buf, start + 2)
    entry_count, entries_start = struct.unpack_from("<II", buf, start + 12)
    offsets = struct.unpack_from("<%dI" % entry_count, buf, start + header_size)
    for off in offsets:
        if off == 0xffffffff:
            continue
        entry = start + entries_start + off
        size, flags = struct.unpack_from("<HH", buf, entry)
        if flags & 0x0001:  # complex entry: parent, count, then (name, value) maps
            swap_at(buf, entry + 8, a, b)
            count, = struct.unpack_from("<I", buf, entry + 12)
            m = entry + size
            for _ in range(count):
                swap_at(buf, m, a, b)
                swap_value(buf, m + 4, a, b)
                m += 12
        else:
            swap_value(buf, entry + size, a, b)


def fix_arsc(data, a, b):
    buf = bytearray(data)
    _, header_size, _ = struct.unpack_from("<HHI", buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200 and struct.unpack_from("<I", buf, pos + 8)[0] == 0x7f:
            type_strings, = struct.unpack_from("<I", buf, pos + 268)
            pool = pos + type_strings
            pool_header = struct.unpack_from("<H", buf, pool + 2)[0]
            ia, ib = pool + pool_header + 4 * (a - 1), pool + pool_header + 4 * (b - 1)
            oa, ob = struct.unpack_from("<I", buf, ia)[0], struct.unpack_from("<I", buf, ib)[0]
            struct.pack_into("<I", buf, ia, ob)
            struct.pack_into("<I", buf, ib, oa)
            c = pos + chsize
            while c < pos + csize:
                t, _, tsize = struct.unpack_from("<HHI", buf, c)
                if t in (0x0201, 0x0202):
                    if buf[c + 8] in (a, b):
                        buf[c + 8] = b if buf[c + 8] == a else a
                    if t == 0x0201:
                        fix_type_chunk(buf, c, a, b)
                c += tsize
        pos += csize
    return bytes(buf)


def fix_xml(data, a, b):
    buf = bytearray(data)
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:  # resource map
            for off in range(pos + chsize, pos + csize, 4):
                swap_at(buf, off, a, b)
        elif ctype == 0x0102:  # start element
            ext = pos + chsize
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                swap_value(buf, ext + attr_start + i * attr_size + 12, a, b)
        pos += csize
    return bytes(buf)


def main(apk, a, b):
    a, b = int(a, 0), int(b, 0)
    with zipfile.ZipFile(apk) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(apk, "w") as z:
        for info, data in entries:
            if info.filename == "resources.arsc":
                data = fix_arsc(data, a, b)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = fix_xml(data, a, b)
            z.writestr(info, data)


if __name__ == "__main__":
    main(*sys.argv[1:])
