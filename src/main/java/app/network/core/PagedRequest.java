/*
 * Immutable value holding four paging ints, with equals, hashCode and toString all computed over
 * the same four fields.
 */
package app.network.core;

public final class PagedRequest {
    public final int total;
    public final int totalPages;
    public final int limit;
    public final int pageNum;

    public PagedRequest(int total, int totalPages, int limit, int pageNum) {
        this.total = total;
        this.totalPages = totalPages;
        this.limit = limit;
        this.pageNum = pageNum;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. Otherwise o must be a PagedRequest with all four
        // fields matching, so null or another type gives false.
        if (this != o) {
            if (o instanceof PagedRequest) {
                PagedRequest other = (PagedRequest)o;
                if (this.total == other.total && this.totalPages == other.totalPages && this.limit == other.limit && this.pageNum == other.pageNum) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: total=1, totalPages=2, limit=3, pageNum=4 gives ((1*31+2)*31+3)*31+4 = 31810.
        // Large values wrap on int overflow, which still gives equal objects equal hashes.
        return (((this.total * 31 + this.totalPages) * 31 + this.limit) * 31 + this.pageNum);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as PagedRequest(total=1, totalPages=2, limit=3, pageNum=4).
        sb.append("PagedRequest(total=").append(this.total).append(", totalPages=").append(this.totalPages).append(", limit=").append(this.limit).append(", pageNum=");
        sb.append(this.pageNum).append(")");
        return sb.toString();
    }
}
