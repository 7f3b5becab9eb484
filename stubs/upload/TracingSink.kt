// Stand-in for the Datadog SDK's uploader type (not served as a jar): only the members this project calls.
package upload

interface TracingSink
