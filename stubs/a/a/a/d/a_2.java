// Stand-in for an ID3 tag library's tag fields; reads them from jaudiotagger's tag.
package a.a.a.d;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

public final class a_2 {
	private final Tag tag;

	a_2(Tag tag) {
		this.tag = tag;
	}

	public String a() {
		return tag.getFirst(FieldKey.TITLE);
	}

	public String b() {
		return tag.getFirst(FieldKey.ARTIST);
	}

	public String c() {
		return tag.getFirst(FieldKey.ALBUM);
	}

	public String d() {
		return tag.getFirst(FieldKey.YEAR);
	}

	public String e() {
		return tag.getFirst(FieldKey.GENRE);
	}

	public String f() {
		return tag.getFirst(FieldKey.TRACK);
	}

	public String g() {
		return tag.getFirst(FieldKey.COMPOSER);
	}
}
