package me.elrania.s3library;

public final class R {

    // Hide the constructor of utility class
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131886311;
    }
}
