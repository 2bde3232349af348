package unnamed;

/**
 * The coupon chosen for one shop of the order cart; a couponId of -1 is none.
 */
public final class CouponSelection {
	public int shopId;
	/**
	 * A new selection starts with no coupon until one is chosen.
	 */
	public int couponId = -1;
	public boolean selected;

	public CouponSelection(int shopId) {
		this.shopId = shopId;
	}
}
