/*
 * Outcome of an operation as an integer code plus an optional message; only code 0 counts as
 * success.
 */
package app.result;

public class Result {
	public int code;
	public String message;
	
	public String getMessage() {
		return message;
	}
	
	public boolean isSuccess(){
		return 0 == code;
	}

	public Result(int code) {
		this.code = code;
	}
	
	public Result(int code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

}
