package mlkit.features;

/**
 * Type of a feature.
 */
public enum MlFeatureType {
  /** Type of face detection feature. */
  FACE_DETECTION,

  /** Type of smart reply feature. */
  SMART_REPLY,

  /** Type of translation feature. */
  TRANSLATE,

  /** Type of entity extraction feature. */
  ENTITY_EXTRACTION,

  /** Type of toxicity detection feature. */
  TOXICITY_DETECTION,

  /** Type of image captioning feature. */
  IMAGE_CAPTIONING;
}
