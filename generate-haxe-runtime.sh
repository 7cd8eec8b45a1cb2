#!/usr/bin/env bash
# Generates the Haxe Java runtime (haxe.*, sys.*) from the standard library of Debian's haxe into
# target/generated-sources/haxe/src. The hxjava haxelib is the stand-in in stubs/hxjava/, whose
# jar is built here from the JDK given as $1. Nothing is written outside target/.
set -euo pipefail
java_home=$1
cd "$(dirname "$0")"
rm -rf target/hxjava target/haxelib target/jdk-classes target/generated-sources/haxe
mkdir -p target/hxjava/lib target/haxelib
cp stubs/hxjava/haxelib.json stubs/hxjava/extraParams.hxml target/hxjava/
"$java_home/bin/jimage" extract --dir target/jdk-classes --include 'regex:/java.base/.*' "$java_home/lib/modules"
"$java_home/bin/jar" cf target/hxjava/lib/hxjava-std.jar -C target/jdk-classes/java.base .
export HAXELIB_PATH="$PWD/target/haxelib"
haxelib dev hxjava "$PWD/target/hxjava" > /dev/null
haxe -java target/generated-sources/haxe -D no-compilation -dce no \
	haxe.format.JsonParser haxe.format.JsonPrinter haxe.ds.StringMap sys.FileSystem sys.io.File
