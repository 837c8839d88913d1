/*
 * Wraps the output stream the multipart body is written to in a counting filter, so the listener
 * hears the running byte total after every write. A new filter is made on each writeTo call, so
 * the count starts again at zero each time the body is written.
 */
package fenrarel.xylo.rep;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Multipart request body that tells its listener how many bytes of the body have been written so
 * far, each time a part of it is written.
 */
@SuppressWarnings("deprecation")
public class AndroidMultiPartEntity extends MultipartEntity {
	private final ProgressListener listener;

	public AndroidMultiPartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// A FilterOutputStream sends an array write to its destination one byte at a time.
		// Overriding the array write passes the whole chunk on in one call and reports once per
		// chunk.
		super.writeTo(new FilterOutputStream(outstream) {
			long transferred = 0;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
				transferred += len;
				// The listener runs on the writing thread and gets the total so far, not the size
				// of this chunk: writes of 100 and then 50 bytes report 100, then 150.
				listener.transferred(transferred);
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				transferred++;
				listener.transferred(transferred);
			}
		});
	}

	public interface ProgressListener {
		void transferred(long num);
	}
}
