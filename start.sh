#!/usr/bin/env bash
# Starts the stand-in server, then runs the app from its launcher under Robolectric (AppLauncher),
# which saves a picture of each screen under target/screens. Port: $PORT or 8080.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" standin.StandInServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q -B surefire:test -Dtest=AppLauncher -Dprint.server="http://127.0.0.1:$port"
