/*
 * Adapts a zzag object to the zzia interface by passing every call straight to the held delegate
 * and returning its result unchanged. The class keeps no state of its own beyond that one
 * reference. Method names do not line up across the two sides: for example, zzb() calls zzg(),
 * zza() calls zzf(), and zzb(String) calls zzc(String). Any change must keep each pairing exactly
 * as written.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzia;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate implements zzia {
	
	/**
	 * Every method dereferences this field without a null check, so a null delegate fails with a
	 * NullPointerException on the first call.
	 */
	public final zzag delegate;
	
	public AppMeasurementDelegate(zzag delegate) {
		this.delegate = delegate;
	}
	

	public final void zzb(String str) {
		delegate.zzc(str);
	}

	public final int zzc(String str) {
		return delegate.zzd(str);
	}

	public final String zzb() {
		return delegate.zzg();
	}

	public final void zza(String str) {
		delegate.zzb(str);
	}

	public final void zza(String str, String str2, Bundle bundle) {
		delegate.zza(str, str2, bundle);
	}

	public final void zzb(String str, String str2, Bundle bundle) {
		delegate.zzb(str, str2, bundle);
	}

	public final List<Bundle> zza(String str, String str2) {
		return delegate.zzb(str, str2);
	}

	public final Map<String, Object> zza(String str, String str2, boolean z) {
		return delegate.zza(str, str2, z);
	}

	public final void zza(Bundle bundle) {
		delegate.zza(bundle);
	}

	public final void zza(zzgw zzh) {
		delegate.zza(zzh);
	}

	public final Object zza(int i) {
		return delegate.zza(i);
	}

	public final void zza(String str, String str2, Bundle bundle, long j) {
		delegate.zza(str, str2, bundle, j);
	}

	public final void zza(zzgz zzi) {
		delegate.zza(zzi);
	}

	public final void zzb(zzgz zzi) {
		delegate.zzb(zzi);
	}

	public final long zze() {
		return delegate.zze();
	}

	/**
	 * zzc and zzd are crossed here: zzc() returns delegate.zzd() and zzd() returns delegate.zzc().
	 */
	public final String zzc() {
		return delegate.zzd();
	}

	public final String zzd() {
		return delegate.zzc();
	}

	public final String zza() {
		return delegate.zzf();
	}
}
