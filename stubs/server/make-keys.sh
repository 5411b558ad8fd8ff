#!/bin/sh
# Working replacement of the app's backend: regenerates its TLS key store and the trust store the tests and the start command use.
set -e
cd "$(dirname "$0")"
SAN="dns:localhost,ip:127.0.0.1"
for h in $(grep -v '^#' hosts | tr -s ' \t' '\n' | grep -v '^127\.0\.0\.1$' | grep .); do SAN="$SAN,dns:$h"; done
rm -f keystore.p12 truststore.p12 backend.crt
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 7300 -dname "CN=api.example" \
  -ext "SAN=$SAN" -storetype PKCS12 -keystore keystore.p12 -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore keystore.p12 -storepass changeit -file backend.crt
keytool -importcert -noprompt -alias backend -file backend.crt -storetype PKCS12 -keystore truststore.p12 -storepass changeit
rm -f backend.crt
