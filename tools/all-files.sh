#!/usr/bin/env bash
# All-files mode: compiles every source file but those README.md leaves out, and saves the
# compiler's output in all-files.log (read it with ../shared/errors-by-folder all-files.log).
set -u
cd "$(dirname "$0")/.."
[ -f ~/.m2/repository/com/cydabex/android-libs/1.0-SNAPSHOT/android-libs-1.0-SNAPSHOT.jar ] || mvn -B -q install -pl android-libs -DskipTests
mvn -B compile -pl app -DallFiles "$@" > all-files.log 2>&1
echo "all-files.log: $(grep -c '^\[ERROR\] .*src/main/java' all-files.log) error lines"
