// Stand-in for io.realm.RealmQuery (Realm Java): conditions on model fields by name, joined with AND,
// an optional sort, and findAll over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = RealmStore.field(clazz, fieldName, RealmStore.STRING);
        conditions.add(row -> Objects.equals(RealmStore.read(field, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = RealmStore.field(clazz, fieldName, RealmStore.BOOLEAN);
        conditions.add(row -> Objects.equals(RealmStore.read(field, row), value));
        return this;
    }

    private RealmQuery<E> equalToNumber(String fieldName, Number value) {
        Field field = RealmStore.field(clazz, fieldName, RealmStore.INTEGER);
        conditions.add(row -> {
            Object stored = RealmStore.read(field, row);
            if (stored == null || value == null) {
                return stored == value;
            }
            return ((Number) stored).longValue() == value.longValue();
        });
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        Field field = RealmStore.field(clazz, fieldName, RealmStore.INTEGER);
        conditions.add(row -> {
            Object stored = RealmStore.read(field, row);
            return stored != null && ((Number) stored).longValue() > value;
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = RealmStore.order(clazz, fieldName, sortOrder);
        return this;
    }

    /** The stored objects that match, at the time of the call: insertion order unless sorted. */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E row : realm.store.rows(clazz)) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                matches.add(row);
            }
        }
        if (order != null) {
            matches.sort(order);
        }
        return new RealmResults<>(realm, clazz, matches);
    }
}
