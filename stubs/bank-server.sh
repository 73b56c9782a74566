#!/usr/bin/env bash
# Starts the stand-in bank server (stubs/server/bankserver) in the foreground, from the project
# folder. It compiles the project first when its classes are missing, and runs from a copy of
# them (target/bank-server), so that a build running meanwhile does not change them under it.
# Arguments are the server's settings, e.g. --port 11011 --seed stubs/bank-seed.properties
# --verbose true.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/classes/bankserver/BankServer.class ]; then
  mvn -B -q compile
fi
rm -rf target/bank-server
mkdir -p target/bank-server
cp -r target/classes target/bank-server/classes
mvn -B -q dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=target/bank-server/classpath
exec java -cp "target/bank-server/classes:$(cat target/bank-server/classpath)" bankserver.BankServer "$@"
