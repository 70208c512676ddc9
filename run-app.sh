#!/bin/bash
# Starts the app: the backend stand-in (stubs/server) on localhost:8089, then the app under Robolectric from its
# launcher activity; prints each screen and the last one's view tree, writes target/screenshots/launch.png.
set -e
cd "$(dirname "$0")"
mkdir -p target
stubs/server/start.sh target/server.log
trap 'kill -- -$(cat target/server.pid) 2>/dev/null' EXIT
mvn -q -B test-compile exec:exec@run-app
