package result;

import contract.ImageMediaType;

/**
 * Input of a photo pick: which media type to offer (images only).
 */
public final class PickMediaRequest {
    /**
     * Defaults to the images-only type, the only type there is.
     */
    public ImageMediaType mediaType = ImageMediaType.INSTANCE;
}
