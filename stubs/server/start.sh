#!/bin/bash
# Starts the backend stand-in in the background (its output goes to $1), waits until it answers, and writes its
# process group id next to the log (stop it with kill -- -<id>). Port: ALTAREL_PORT (default 8089).
set -e
log=$(realpath -m "$1")
cd "$(dirname "$0")"
mvn -q -B -f pom.xml compile
setsid nohup mvn -q -B -f pom.xml exec:java > "$log" 2>&1 &
echo $! > "$(dirname "$log")/server.pid"
for i in $(seq 1 60); do
  (exec 3<>"/dev/tcp/localhost/${ALTAREL_PORT:-8089}") 2>/dev/null && exit 0
  sleep 1
done
echo "backend stand-in did not start; see $log" >&2
exit 1
