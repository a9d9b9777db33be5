#!/usr/bin/env python3
"""Stand-in for the app's own server, which can't be had here (see README.md).

Answers the calls that the app makes, each computed from stubs/data.json, and serves the files
under stubs/ (faces, rules pages). Run: python3 stubs/server.py [port] (127.0.0.1, port 8014 by
default, as F.BASE_URL)."""
import json
import mimetypes
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8014
BASE = 'http://127.0.0.1:%d/' % PORT


def user(uid):
    record = next((u for u in DATA['users'] if u['uid'] == uid), None)
    return record and dict(record, face=BASE + record['face'])


def extra(u):
    uid = u['uid']
    return {'ecoin': u['ecoin'], 'point': u['point'], 'vipEndTime': u['vipEndTime'], 'userExp': u['exp'],
            'postCount': sum(1 for p in DATA['posts'] if p['uid'] == uid),
            'unpaidOrder': sum(1 for o in DATA['orders'] if o['uid'] == uid and not o['paid']),
            'recievedGifts': sum(1 for g in DATA['gifts'] if g['to'] == uid)}


def lookme(u, page, size):
    visits = sorted((v for v in DATA['visits'] if v['to'] == u['uid']), key=lambda v: v['time'], reverse=True)
    shown = visits[(page - 1) * size:page * size]
    return {'totalNums': len(visits), 'lookMeList': [{'imageUrl': user(v['from'])['face']} for v in shown]}


ANSWERS = {
    '/user': lambda u, q: u,
    '/user/extra': lambda u, q: extra(u),
    '/user/lookme': lambda u, q: lookme(u, int(q.get('page', 1)), int(q.get('size', 10))),
    '/cart': lambda u, q: {'count': sum(c['count'] for c in DATA['cart'] if c['uid'] == u['uid'])},
    '/message/unread': lambda u, q: {'count': sum(1 for m in DATA['messages'] if m['to'] == u['uid'] and not m['read'])},
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path in ANSWERS:
            query = {k: v[0] for k, v in parse_qs(url.query).items()}
            u = user(int(query.get('uid', 0)))
            if u is None:
                return self.send_error(404, 'no such user')
            return self.answer(200, 'application/json', json.dumps(ANSWERS[url.path](u, query)).encode())
        path = os.path.realpath(os.path.join(HERE, url.path.lstrip('/')))
        if not path.startswith(HERE + os.sep) or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, 'rb') as f:
            self.answer(200, mimetypes.guess_type(path)[0] or 'application/octet-stream', f.read())

    def answer(self, status, kind, body):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
