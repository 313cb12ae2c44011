/*
 * Pairs a User with a role list for a RecyclerView list. equals matches on user id and username
 * only; hashCode adds the user id to the id of the first role in the user's own roles, not the
 * role list held here. The nested DiffCallback matches rows by user id and detects changed content
 * through equals.
 */
package nz.tordemex.jobflow.data.user.model;

import app.cache.base.BaseEntity;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InflatedUser
{
    private User user;
    private List<Role> role;

    /**
     * user must be non-null or construction throws; role may be null and is kept exactly as
     * passed.
     */
    public InflatedUser( User user, List<Role> role )
    {
        Intrinsics.checkNotNullParameter( user, "user" );
        this.user = user;
        this.role = role;
    }

    public int getUserId()
    {
        return user.getId();
    }

    public final List<Role> getRoles()
    {
        return role;
    }

    public final User getUser()
    {
        return user;
    }

    @Override // java.lang.Object
    public boolean equals( Object other )
    {
        return other != null && (other instanceof InflatedUser) && ((InflatedUser) other).getUserId() == getUserId() && Intrinsics.areEqual( ((InflatedUser) other).user.getUsername(), this.user.getUsername());
    }

    /**
     * Example: user id 5 whose first role has id 2 hashes to 7; with a null or empty roles list,
     * or a first role whose id is null, the result is just 5.
     */
    @Override // java.lang.Object
    public int hashCode()
    {
        int result = getUserId();
        List<Role> userRoles = this.user.getRoles();
        Integer num = null;
        BaseEntity firstRole = userRoles != null ? (Role) CollectionsKt.firstOrNull(userRoles) : null;
        if( firstRole != null )
        {
            num = firstRole.getId();
        }
        return result + (num != null ? num.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString()
    {
        return "InflatedUser(user=" + this.user + ", role=" + this.role + ")";
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<InflatedUser>
    {
        public static final DiffCallback INSTANCE = new DiffCallback();

        /**
         * Delegates to equals, so a change to the name, roles or any field besides id and username
         * leaves the row as it was drawn.
         */
        @Override // e.t.b.q.e_2
        public boolean areContentsTheSame( InflatedUser oldItem, InflatedUser newItem )
        {
            Intrinsics.checkNotNullParameter( oldItem, "oldItem" );
            Intrinsics.checkNotNullParameter( newItem, "newItem" );
            return Intrinsics.areEqual( oldItem, newItem );
        }

        @Override // e.t.b.q.e_2
        public boolean areItemsTheSame( InflatedUser oldItem, InflatedUser newItem )
        {
            Intrinsics.checkNotNullParameter( oldItem, "oldItem" );
            Intrinsics.checkNotNullParameter( newItem, "newItem" );
            return oldItem.getUserId() == newItem.getUserId();
        }
    }
}
