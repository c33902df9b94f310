package unnamed;

/* Stand-in for the transport runtime's event uploader; the runtime only holds it (the upload backend is a server that is not rebuilt). */
public final class EventUploader {
}
