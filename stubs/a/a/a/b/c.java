// Stand-in for an ID3 tag library's write exception; carries jaudiotagger's cause.
package a.a.a.b;

public final class c extends Exception {

	public c(Throwable cause) {
		super(cause);
	}
}
