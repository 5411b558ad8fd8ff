#!/bin/sh
# Builds the plain stand-in for the detector's native analysis libraries that
# com.vise.bledemo.common.MyJni loads (System.loadLibrary "SkinQualityJudge" and "MyJni"):
#   <target dir>/libSkinQualityJudge.so  from skinqualityjudge.c (the scoring)
#   <target dir>/libMyJni.so             from myjni.c (the JNI methods; needs the first, found
#                                        beside it through its $ORIGIN run path)
# with the machine's gcc (or $CC) against the JDK's JNI headers ($JAVA_HOME, else the JDK of the
# javac on the PATH). Use: stubs/native/build.sh <target dir>, then run Java with
# -Djava.library.path=<target dir>.
set -eu
out=${1:?usage: $0 <target dir>}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-}
if [ -z "$jdk" ] || [ ! -f "$jdk/include/jni.h" ]; then
    jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
if [ ! -f "$jdk/include/jni.h" ]; then
    echo "build.sh: no jni.h under $jdk/include (set JAVA_HOME to a JDK)" >&2
    exit 1
fi
cc=${CC:-gcc}
mkdir -p "$out"
"$cc" -shared -fPIC -O2 -Wall -Wl,-soname,libSkinQualityJudge.so \
    -o "$out/libSkinQualityJudge.so" "$here/skinqualityjudge.c" -lm -lpthread
"$cc" -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -I"$here" -Wl,-soname,libMyJni.so \
    -o "$out/libMyJni.so" "$here/myjni.c" -L"$out" -lSkinQualityJudge -Wl,-rpath,'$ORIGIN'
