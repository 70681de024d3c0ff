# Makes the stand-in backend's small served files (EPUB, PDF, WAV, PNG) under files/; run from this folder: python3 make-files.py
import math, struct, wave, zipfile, zlib, os

os.makedirs("files/books", exist_ok=True); os.makedirs("files/samples", exist_ok=True)
os.makedirs("files/audio", exist_ok=True); os.makedirs("files/covers", exist_ok=True)

def xhtml(title, paras):
    body = "".join("<p>%s</p>" % p for p in paras)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<html xmlns="http://www.w3.org/1999/xhtml"><head><title>%s</title></head>'
            '<body><h1>%s</h1>%s</body></html>' % (title, title, body))

class Zip(zipfile.ZipFile):  # fixed dates, so the files come out the same on every run
    def writestr(self, name, data, compress=zipfile.ZIP_STORED):
        info = zipfile.ZipInfo(name, (2024, 1, 1, 0, 0, 0)); info.compress_type = compress
        super().writestr(info, data)

def epub(path, title, chapters):
    with Zip(path, "w") as z:
        z.writestr("mimetype", "application/epub+zip")  # first and stored
        z.writestr("META-INF/container.xml", '<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">'
                   '<rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>')
        items = "".join('<item id="c%d" href="ch%d.xhtml" media-type="application/xhtml+xml"/>' % (i, i) for i in range(1, len(chapters) + 1))
        spine = "".join('<itemref idref="c%d"/>' % i for i in range(1, len(chapters) + 1))
        z.writestr("OEBPS/content.opf", '<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="2.0" unique-identifier="id">'
                   '<metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>%s</dc:title><dc:language>en</dc:language>'
                   '<dc:identifier id="id">stub-%s</dc:identifier></metadata><manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>%s</manifest>'
                   '<spine toc="ncx">%s</spine></package>' % (title, path.split("/")[-1][:-5], items, spine))
        points = "".join('<navPoint id="n%d" playOrder="%d"><navLabel><text>%s</text></navLabel><content src="ch%d.xhtml"/></navPoint>'
                         % (i, i, t, i) for i, (t, _) in enumerate(chapters, 1))
        z.writestr("OEBPS/toc.ncx", '<?xml version="1.0"?><ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><head/>'
                   '<docTitle><text>%s</text></docTitle><navMap>%s</navMap></ncx>' % (title, points))
        for i, (t, paras) in enumerate(chapters, 1):
            z.writestr("OEBPS/ch%d.xhtml" % i, xhtml(t, paras), zipfile.ZIP_DEFLATED)

ch1 = ("Chapter One", ["The lamp was lit at dusk, as it had been every evening for forty years.",
                       "Below the rocks the sea turned grey, then black, and the keeper wrote the first line of the log."])
ch2 = ("Chapter Two", ["A ship passed close in the night and sounded its horn twice.",
                       "By morning the fog had lifted, and the keeper found a letter wedged in the door."])
epub("files/books/book.epub", "The Lighthouse Keeper's Log", [ch1, ch2])
epub("files/samples/sample.epub", "The Lighthouse Keeper's Log (sample)", [ch1])

def pdf(path, pages):
    objs = ["<< /Type /Catalog /Pages 2 0 R >>", None, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    kids = []
    for text in pages:
        stream = "BT /F1 18 Tf 60 720 Td (%s) Tj ET" % text
        objs.append("<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream))
        objs.append("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents %d 0 R /Resources << /Font << /F1 3 0 R >> >> >>" % len(objs))
        kids.append("%d 0 R" % len(objs))
    objs[1] = "<< /Type /Pages /Kids [%s] /Count %d >>" % (" ".join(kids), len(kids))
    out, offsets = b"%PDF-1.4\n", []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out)); out += ("%d 0 obj\n%s\nendobj\n" % (i, o)).encode("latin-1")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode() + b"".join(b"%010d 00000 n \n" % o for o in offsets)
    out += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode()
    open(path, "wb").write(out)

pdf("files/books/book.pdf", ["Page one: the robin and the wren.", "Page two: the blackbird at dawn.", "Page three: feeding in winter."])

def wav(path, seconds, freq):
    with wave.open(path, "wb") as w:
        w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
        w.writeframes(bytes(int(128 + 60 * math.sin(2 * math.pi * freq * n / 8000) * min(1, (8000 * seconds - n) / 800)) for n in range(8000 * seconds)))

for i, (f, seconds) in enumerate([(440, 15), (523, 3), (659, 3)], 1): wav("files/audio/ch%d.wav" % i, seconds, f)
wav("files/audio/episode1.wav", 2, 392)
wav("files/samples/sample.wav", 2, 330)

def png(path, rgb, w=6, h=9):
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    open(path, "wb").write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                           + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))

for name, rgb in [("1001", (30, 60, 120)), ("1002", (140, 90, 40)), ("1003", (40, 120, 70)), ("1004", (200, 170, 40)),
                  ("2001", (20, 40, 90)), ("2002", (190, 50, 50)), ("3001", (90, 40, 120)), ("4001", (60, 150, 150)),
                  ("banner", (230, 120, 30)), ("category", (120, 120, 120)), ("card", (20, 20, 20))]:
    png("files/covers/%s.png" % name, rgb, *((12, 5) if name == "banner" else (6, 9)))
