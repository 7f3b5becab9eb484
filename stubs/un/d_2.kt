// Stand-in for kotlinx.coroutines' Flow under the short name some files import.
package un

typealias d_2<T> = kotlinx.coroutines.flow.Flow<T>
