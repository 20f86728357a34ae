#!/usr/bin/env bash
# Starts the stand-in server, launches MainActivity in Robolectric and writes target/main-activity.png.
set -euo pipefail
cd "$(dirname "$0")"
./run-tests.sh -q -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "wrote target/main-activity.png"
