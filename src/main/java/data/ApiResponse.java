package data;

/**
 * One item of a batch the API returns.
 */
public class ApiResponse {
}
