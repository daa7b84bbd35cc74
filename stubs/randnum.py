# Stand-in for random.org's randnum service: answers
# GET /cgi-bin/randnum?num=N&min=A&max=B&col=1 with N random integers
# from A to B inclusive, one a line. Usage: python3 stubs/randnum.py [port]
import random
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse


class RandnumHandler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/cgi-bin/randnum":
            self.send_error(404)
            return
        query = parse_qs(url.query)
        num, low, high = (int(query[name][0]) for name in ("num", "min", "max"))
        generator = random.SystemRandom()
        body = "".join("%d\n" % generator.randint(low, high) for _ in range(num)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


port = int(sys.argv[1]) if len(sys.argv) > 1 else 8000
HTTPServer(("127.0.0.1", port), RandnumHandler).serve_forever()
