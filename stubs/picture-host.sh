#!/usr/bin/env bash
# Stand-in for the picture host the app names (www.pictures.example): a static file server on
# 127.0.0.1 over stubs/pictures, a folder of placeholder pictures (one plain shape each). The
# app's default picture_host setting points at port 8765.
cd "$(dirname "$0")/pictures" && exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1
