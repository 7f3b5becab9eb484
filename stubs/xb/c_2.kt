// Stand-in for the Datadog SDK's user action tracking strategy (not served as a jar): only the members this project calls.
package xb

interface c_2
