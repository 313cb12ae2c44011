/*
 * Pairs a Spray with its product-template relation rows, with value equality over both and a
 * DiffUtil callback that identifies rows by the spray's uuid rather than by an int id. The
 * callback's content check compares the same two fields that equals does, so any change in the
 * spray or in its relation list redraws the row.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InflatedSpray {

  private Spray spray;

  private List<SprayProductTemplateRelation> sprayProductTemplateRelations;

  public final Spray getSpray() {
    return this.spray;
  }

  public final List<SprayProductTemplateRelation> getSprayProductTemplateRelations() {
    return this.sprayProductTemplateRelations;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof InflatedSpray) {
        InflatedSpray inflatedSpray = (InflatedSpray) obj;
        // The spray and the relation list must both match, with two nulls counting as equal; list
        // order matters.
        if (Intrinsics.areEqual(this.spray, inflatedSpray.spray) && Intrinsics.areEqual(this.sprayProductTemplateRelations, inflatedSpray.sprayProductTemplateRelations)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * The spray hash times 31 plus the relation list's hash, each 0 when null.
   */
  public int hashCode() {
    Spray spray = this.spray;
    int hashCode = (spray != null ? spray.hashCode() : 0) * 31;
    List<SprayProductTemplateRelation> relations = this.sprayProductTemplateRelations;
    return hashCode + (relations != null ? relations.hashCode() : 0);
  }

  /**
   * Keeps the given list reference, so later edits to that list change this bundle's equality and
   * hash.
   */
  public InflatedSpray(Spray spray, List<SprayProductTemplateRelation> sprayProductTemplateRelations) {
    this.spray = spray;
    this.sprayProductTemplateRelations = sprayProductTemplateRelations;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("InflatedSpray(spray=");
    builder.append(this.spray);
    builder.append(", sprayProductTemplateRelations=");
    builder.append(this.sprayProductTemplateRelations);
    builder.append(")");
    return builder.toString();
  }

  public static final class DiffCallback extends DiffUtil.ItemCallback {
    public static final DiffCallback INSTANCE = new DiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
      InflatedSpray oldItem = (InflatedSpray) oldObject;
      InflatedSpray newItem = (InflatedSpray) newObject;
      // Compares the same pair that equals does, field by field.
      return Intrinsics.areEqual(oldItem.getSpray(), newItem.getSpray()) && Intrinsics.areEqual(oldItem.getSprayProductTemplateRelations(), newItem.getSprayProductTemplateRelations());
    }

    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
      InflatedSpray oldItem = (InflatedSpray) oldObject;
      InflatedSpray newItem = (InflatedSpray) newObject;
      // Both items must hold non-null sprays. The uuids are compared with null-safe equality, so
      // two null uuids would match.
      return Intrinsics.areEqual(oldItem.getSpray().getUuid(), newItem.getSpray().getUuid());
    }
  }
}
