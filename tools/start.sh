#!/usr/bin/env bash
# The start: builds the app, then starts the server stand-in (stubs/server, on a free loopback port, with the
# endpoint setting pointed at it) and the app under Robolectric from the manifest's launcher activity, lets it run
# to its first screen and prints that screen's visible texts (src/test/java/com/cydabex/AppStartTest.java).
set -eu
cd "$(dirname "$0")/.."
mvn -B -q install -DskipTests "$@"
mvn -B -pl app surefire:test -Dtest=AppStartTest "$@" | sed -n '/^First screen/,/^\[/p' | grep -v '^\['
