/*
 * Generic insert and update contract shared by the DAOs here: blocking and suspend forms, for
 * single rows, varargs, arrays and lists.
 */
package app.assistant.dao

interface Repository<T>{
    fun insertRow(obj : T):Long
    fun insertVarargs(vararg obj : T)
    suspend fun insertArraySuspend(obj: Array<T>)
    fun updateVarargs(vararg obj : T)
    suspend fun updateArraySuspend(obj: Array<T>)

    suspend fun insertListSuspend(obj: List<T>)
    fun insertAll(obj : List<T>)
    fun updateAll(obj : List<T>)
}
