#!/usr/bin/env bash
# One command for a fresh Debian machine (x86_64 or arm64): installs the Debian packages the
# build needs, if missing, then runs the Maven build and the Robolectric tests.
#   ./run-tests.sh            -> mvn -B test
#   ./run-tests.sh -o         -> extra arguments go to mvn
set -euo pipefail
cd "$(dirname "$0")"

missing=()
command -v aapt  >/dev/null 2>&1 || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
if [ "${#missing[@]}" -gt 0 ]; then
  sudo=""; [ "$(id -u)" -eq 0 ] || sudo="sudo"
  echo "installing Debian packages: ${missing[*]}"
  $sudo apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq --no-install-recommends "${missing[@]}"
fi

exec mvn -B test "$@"
