// Stand-in for an ID3 tag library's set of new tag values, written by a.a.a.e.z.
package a.a.a.d;

public final class c {
	public final String name;
	public String title;
	public String artist;
	public String album;
	public String composer;

	public c(String name) {
		this.name = name;
	}

	public void c(String title) {
		this.title = title;
	}

	public void b(String artist) {
		this.artist = artist;
	}

	public void d(String album) {
		this.album = album;
	}

	public void a(String composer) {
		this.composer = composer;
	}
}
