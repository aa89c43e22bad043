/*
 * Checked exception for failed API calls. It may carry the OkHttp Response, a cause, or an error
 * code, message and detail filled in afterwards through setters. The code stays 0 until
 * setErrorCode is called, and the response is null unless the Response constructor was used.
 */
package error;

import okhttp3.Response;

public class ApiException extends Exception {
    private int errorCode = 0;
    private String errorMessage;
    private String errorDetail;
    private Response response;

    public ApiException() {
    }

    public Response getResponse() {
        return response;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public ApiException(Response response) {
        this.response = response;
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
