package lip.com.pianoteacher.api;

/**
 * The envelope of every reply of the app's backend: code 200 carries data, any other code a message.
 */
public class ResultResponse<T> {

    /**
     * Only this exact code counts as success; any other code means data should not be read.
     */
    public static final int SUCCESS = 200;

    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
