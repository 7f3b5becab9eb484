package models;

/**
 * One item the assistant API returns, with its data of type T.
 */
public class ApiResponse<T> {
}
