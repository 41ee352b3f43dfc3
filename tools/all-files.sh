#!/usr/bin/env bash
# All-files mode: compiles every source file but those README.md leaves out, and saves the
# compiler's output in all-files.log (read it with ../shared/errors-by-folder all-files.log).
set -u
cd "$(dirname "$0")/.."
mvn -B -q install -pl android-libs -DskipTests >/dev/null 2>&1 || mvn -B install -pl android-libs -DskipTests
mvn -B compile -pl app -DallFiles "$@" > all-files.log 2>&1
echo "all-files.log: $(grep -c '^\[ERROR\] .*src/main/java' all-files.log) error lines"
