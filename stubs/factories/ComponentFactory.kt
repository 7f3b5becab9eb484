// Stand-in for the monitoring SDK's feature component type, under the package these files import (not served as a jar): only the members this project calls.
package factories

interface ComponentFactory<T : Any>
