#!/usr/bin/env bash
# All-files mode: compiles every source file but those README.md leaves out, and saves the
# compiler's output in all-files.log (read it with ../shared/errors-by-folder all-files.log).
set -u
cd "$(dirname "$0")/.."
# -am: android-libs (its exploded AARs feed aapt) and the stand-ins in stubs/ are built in the same run
mvn -B compile -pl app -am -DallFiles -DskipTests "$@" > all-files.log 2>&1
echo "all-files.log: $(grep -c '^\[ERROR\] .*src/main/java' all-files.log) error lines"
