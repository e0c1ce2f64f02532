// Stand-in for an ID3 tag library's reader and writer; hands on to jaudiotagger.
package a.a.a.e;

import a.a.a.d.c;
import a.a.a.d.d;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public final class z {

	public static d a(File file) throws IOException {
		try {
			return new d(AudioFileIO.read(file));
		} catch (CannotReadException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Writes a copy of src to dst with the tag of set given the new values. jaudiotagger writes
	 * in place, so the copy is made first and the tag written on it.
	 */
	public void a(File src, File dst, d set, c values) throws IOException, a.a.a.b.c {
		Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Tag tag = set.file.getTagOrCreateAndSetDefault();
		try {
			tag.setField(FieldKey.TITLE, values.title);
			tag.setField(FieldKey.ARTIST, values.artist);
			tag.setField(FieldKey.ALBUM, values.album);
			tag.setField(FieldKey.COMPOSER, values.composer);
			set.file.setFile(dst);
			set.file.commit();
		} catch (FieldDataInvalidException | CannotWriteException e) {
			throw new a.a.a.b.c(e);
		}
	}
}
