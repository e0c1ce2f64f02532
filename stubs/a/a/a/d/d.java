// Stand-in for an ID3 tag library's read result; holds the file jaudiotagger read.
package a.a.a.d;

import org.jaudiotagger.audio.AudioFile;

public final class d {
	public final AudioFile file;

	public d(AudioFile file) {
		this.file = file;
	}

	public a_2 a() {
		return new a_2(file.getTagOrCreateDefault());
	}
}
