#!/bin/sh
# Starts the server stand-in by itself:  sh stubs/server/run.sh [port]   (default 8080)
# Point the app at it with -Dsosedi.server=http://127.0.0.1:PORT (see data/api/ServerUrl.java).
set -eu
cd "$(dirname "$0")/../.."
OUT=${TMPDIR:-/tmp}/sosedi-server
mkdir -p "$OUT/classes"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$OUT/cp.txt" -Dmdep.includeScope=test \
    -Dmdep.includeArtifactIds=gson,okhttp,okio,mockwebserver,junit,hamcrest-core
javac -nowarn -encoding UTF-8 -d "$OUT/classes" -cp "$(cat "$OUT/cp.txt")" $(find stubs/server/java -name '*.java')
exec java -cp "$OUT/classes:$(cat "$OUT/cp.txt")" com.selmenia.sosedionline.stubserver.StubServer "$@"
