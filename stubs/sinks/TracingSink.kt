// Stand-in for the monitoring SDK's uploader type, under the package these files import (not served as a jar): only the members this project calls.
package sinks

interface TracingSink
